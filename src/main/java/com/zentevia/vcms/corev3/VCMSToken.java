package com.zentevia.vcms.corev3;

/**
 * The video-CMS access token for one play: the token, the watch type it was granted for and its
 * lifetime in seconds, as the oauth/token reply names them.
 */
public class VCMSToken {
    public String access_token;
    public String watch_type;
    public int expires_in;
}
