// Stand-in for the WeCom SDK (com.tencent.wework.api), not served here: an image share.
package com.tencent.wework.api.model;

/** Image share, named by a file name and a local file path. */
public class WWMediaImage extends WWMediaMessage {
    public String fileName;
    public String filePath;
}
