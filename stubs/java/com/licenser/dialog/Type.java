package com.licenser.dialog;

/** SKELETON */
public enum Type {
    APACHE_2, MIT
}
