package com.tencent.mm.sdk.modelmsg;

/**
 * Stand-in for the WeChat SDK: the content of a share (title, description, what is shared).
 */
public class WXMediaMessage {

    /** What a message carries: a text, a web page. */
    public interface IMediaObject {
    }

    public String title;
    public String description;
    public IMediaObject mediaObject;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
