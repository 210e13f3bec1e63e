package com.business.base.request;

/**
 * Reply of forensic/call/items. The callers only wait for it to arrive and read nothing from it.
 */
public class VoipCallReponse {
}
