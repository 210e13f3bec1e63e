package com.lordevik.base.common;

/**
 * Envelope of the unused common Service.
 */
public class BaseResponseNew {
}
