package com.licenser.dialog;

/**
 * Stand-in for the Licenser library's license type (com.licenser.dialog.Type), which is not served
 * to this build. Each type carries the name the dialog shows.
 */
public enum Type {
    APACHE_2("Apache License 2.0"),
    MIT("MIT License");

    final String label;

    Type(String label) {
        this.label = label;
    }
}
