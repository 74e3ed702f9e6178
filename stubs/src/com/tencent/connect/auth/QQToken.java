// Stand-in for the Tencent QQ Connect SDK's QQToken: only its type is used.
package com.tencent.connect.auth;

public class QQToken {
}
