package com.brisadex.fakevideocall.util;

/**
 * One item of the link list.
 */
public class LinkItem {
    public String link;
}
