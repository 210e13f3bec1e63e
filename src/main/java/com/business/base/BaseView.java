package com.business.base;

/**
 * Empty marker interface extended by the contracts' view interfaces.
 */
public interface BaseView {
}
