// Stand-in for the Geetest captcha SDK (com.geetest.sdk), a sign-in service that is not rebuilt: the service region.
package com.geetest.sdk.utils;

public enum GT3ServiceNode {
    NODE_CHINA
}
