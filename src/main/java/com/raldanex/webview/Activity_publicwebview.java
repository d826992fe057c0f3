package com.raldanex.webview;

import com.ralrira.raldanex.my.NewWebview;

/**
 * 公共网页: opens the "url" extra under the "title" extra. NewWebview does exactly that, so this
 * screen is NewWebview under the name the convenience-service screens start.
 */
public class Activity_publicwebview extends NewWebview {
}
