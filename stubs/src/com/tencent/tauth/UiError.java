// Stand-in for the Tencent QQ Connect SDK's UiError: only its type is used.
package com.tencent.tauth;

public class UiError {
}
