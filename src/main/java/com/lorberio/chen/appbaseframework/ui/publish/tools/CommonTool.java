/*
 * Exposes the photo picture root under a name used by the publish screens, and both names hold one
 * value.
 */
package com.lorberio.chen.appbaseframework.ui.publish.tools;

import com.lorberio.chen.appbaseframework.photoviewpager.ConstDefinition;

/**
 * 发布用到的常量
 */
public class CommonTool {
    public static final String PROJECT_IMAGE_PATH = ConstDefinition.PictureRoot;
}
