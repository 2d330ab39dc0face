/*
 * Entry screen that starts the background call service and sends each button to a role. The
 * teacher and student buttons both open TCAudienceActivity and are told apart by the "from" extra.
 * The company button opens MainActivity.
 */
package com.welretra.company.ui.activity;

import android.content.Intent;
import android.view.View;

import com.welretra.company.R;
import com.welretra.company.server.CallService;
import com.welretra.company.vm.LoginVModel;

import library.baseView.BaseActivity;

public class LoginActivity extends BaseActivity<LoginVModel> implements View.OnClickListener {

    @Override
    public int LayoutId() {
        return R.layout.login_activity;
    }

    @Override
    public Class<LoginVModel> getVMClass() {
        return LoginVModel.class;
    }

    @Override
    public void initViews() {
        // Runs on every initViews; start() returns early if the service is already running.
        CallService.start(this);
        vm.bind.loginTeacher.setOnClickListener(this);
        vm.bind.loginStudent.setOnClickListener(this);
        vm.bind.loginCompany.setOnClickListener(this);
        vm.bind.videoCall.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.loginTeacher:
                // 3: 教师端
                Intent teacherIntent = new Intent(this, TCAudienceActivity.class);
                // TCAudienceActivity reads this value into vm.type, and 3 selects the teacher tabs
                // and the teacher-only calls.
                teacherIntent.putExtra("from", 3);
                startActivity(teacherIntent);
                break;
            case R.id.loginStudent:
                // 0: 学生端
                Intent studentIntent = new Intent(this, TCAudienceActivity.class);
                // 0 is also the default TCAudienceActivity uses when the extra is missing, so a
                // student and an absent extra behave the same.
                studentIntent.putExtra("from", 0);
                startActivity(studentIntent);
                break;
            case R.id.loginCompany:
                startActivity(new Intent(this, MainActivity.class));
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
