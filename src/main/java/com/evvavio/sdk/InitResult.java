package com.evvavio.sdk;

/** The result of an init, handed to IYHActivitySDKListener.onInitResult. */
public class InitResult {
}
