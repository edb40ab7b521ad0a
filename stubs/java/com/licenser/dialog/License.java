package com.licenser.dialog;

/**
 * Stand-in for the Licenser library's license entry (com.licenser.dialog.License), which is not
 * served to this build: a library's name, the address of its license text and the license type.
 */
public class License {

    final String name;
    final String url;
    final Type type;

    public License(String name, String url, Type type) {
        this.name = name;
        this.url = url;
        this.type = type;
    }
}
