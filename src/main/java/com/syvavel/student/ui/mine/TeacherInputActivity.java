package com.syvavel.student.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.syvavel.student.R;
import com.syvavel.student.base.BaseActivity;

/**
 * 输入数据 for the teacher application: edits the real name or the address. Nothing is sent here;
 * the text goes back to BeTeacherActivity under the key named by extra "from", which submits it
 * with the rest of the form.
 */
public class TeacherInputActivity extends BaseActivity {
    private TextView title;
    private EditText content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input;
    }

    @Override
    protected void onEvent() {
        title = findViewById(R.id.title);
        content = findViewById(R.id.content);
        findViewById(R.id.back).setOnClickListener(view -> finish());
        findViewById(R.id.save).setOnClickListener(view -> save());
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        title.setText(getIntent().getStringExtra("title"));
        content.setText(getIntent().getStringExtra("content"));
    }

    private void save() {
        Intent intent = new Intent();
        // "username" or "address", the extra BeTeacherActivity reads for request code 2 or 3.
        intent.putExtra(getIntent().getStringExtra("from"), content.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }
}
