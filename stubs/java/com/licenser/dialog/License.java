package com.licenser.dialog;

/** SKELETON */
public class License {
    public License(String name, String url, Type type) {}
}
