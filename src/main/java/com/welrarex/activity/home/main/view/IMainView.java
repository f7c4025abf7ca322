/*
 * Empty interface that declares no methods, so any class can implement it without adding code.
 */
package com.welrarex.activity.home.main.view;

public interface IMainView {
}
