/*
 * Sets up a comment screen: onCreate inflates the layout, binds the list and selector views by id,
 * routes clicks on tvMyComment and tvCommentMe to onClick, and then calls loadData. loadData is
 * called only after initView, so it runs with every view field already bound.
 */
package com.lorberio.chen.appbaseframework.ui.user.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorberio.chen.appbaseframework.R;
import com.lorberio.chen.appbaseframework.ui.user.model.CommetEntity;

/**
 * Implements View.OnClickListener itself, so both tab views share a single onClick that branches
 * on the view id.
 */
public class MyCommentActivity extends Activity implements  View.OnClickListener {
    private ListView lvCommentList;
    private TextView tvMyComment;
    private TextView tvCommentMe;
    private LinearLayout llSelect;
    private TextView tvDefault;
    private CommetEntity commetEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_comment);
        initView();
        // Runs after initView, so any list population it performs can use lvCommentList.
        loadData();
    }

    private void loadData() {
    }

    private void initView() {
      lvCommentList=  (ListView) findViewById(R.id.lvCommentList);
        tvMyComment= (TextView) findViewById(R.id.tvMyComment);
        tvCommentMe= (TextView) findViewById(R.id.tvCommentMe);
        llSelect= (LinearLayout) findViewById(R.id.llSelect);
        tvDefault= (TextView) findViewById(R.id.tvDefault);

        // Only these two text views get click handling; the list, llSelect and tvDefault are bound
        // without listeners.
        tvCommentMe.setOnClickListener(this);
        tvMyComment.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // The switch compares resource ids, so a view sent here that has any other id matches no
        // case.
        switch (view.getId()){
            case R.id.tvMyComment:
                break;
            case R.id.tvCommentMe:
                break;
        }

    }
}
