package com.business.base;

/**
 * Holds a single error message string with plain get and set.
 */
public  class BaseError {
    String message;
    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
}
