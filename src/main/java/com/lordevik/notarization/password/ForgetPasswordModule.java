/*
 * Declares an empty class with no fields or methods.
 */
package com.lordevik.notarization.password;

public class ForgetPasswordModule {
}
