/*
 * Declares callbacks for a registration view: signEase, regisError and the nested CodeCmp.
 */
package com.welrarex.activity.home.register.view;

public interface IRegisterView {
    public void signEase();

    public void regisError(String mag);

    public interface CodeCmp {
        void cmp(String msg);
    }
}
