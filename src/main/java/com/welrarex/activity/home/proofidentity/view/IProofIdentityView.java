/*
 * Callbacks the identity presenter uses to drive the verification screen.
 */
package com.welrarex.activity.home.proofidentity.view;

public interface IProofIdentityView {
    void setIdentitynumber();
    void setPhoneNumber(String s);
    void goNext();
}
