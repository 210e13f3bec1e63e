/*
 * Delivers a string result through OnWillVedio, its only method.
 */
package com.business.inter_face;

public interface WillVedio_Interface {
    void OnWillVedio(String result);
}
