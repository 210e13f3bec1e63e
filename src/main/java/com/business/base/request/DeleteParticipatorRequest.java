/*
 * Wraps the single person id of a participant removal request.
 */
package com.business.base.request;

public class DeleteParticipatorRequest {
    //请求入参
    int  personId;

    public DeleteParticipatorRequest(int personId) {
        this.personId = personId;
    }
}
