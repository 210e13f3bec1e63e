package com.lordevik.base.common;

/**
 * Generic list envelope of the unused common Service (Service.getResA); nothing reads it.
 */
public class BaseResponseArr<T> {
}
