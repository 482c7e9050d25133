package com.evvavio.sdk;

/** The result of a payment, handed to IYHActivitySDKListener.onPayResult. */
public class YHPayResult {
}
