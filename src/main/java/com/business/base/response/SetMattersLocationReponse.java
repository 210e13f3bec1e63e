package com.business.base.response;

/**
 * Reply of clerk/customer/setMattersLocation; the callers only wait for it.
 */
public class SetMattersLocationReponse {
}
