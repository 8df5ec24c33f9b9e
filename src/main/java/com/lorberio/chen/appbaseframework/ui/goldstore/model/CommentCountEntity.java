package com.lorberio.chen.appbaseframework.ui.goldstore.model;

import com.lorberio.chen.appbaseframework.ui.store.model.RemarkEntity;

/**
 * 评论总数，同 RemarkEntity
 */
public class CommentCountEntity extends RemarkEntity {
}
