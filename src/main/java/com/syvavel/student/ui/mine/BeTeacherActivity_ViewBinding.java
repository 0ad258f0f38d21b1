/*
 * Looks up BeTeacherActivity's views under a root view, stores them in the activity's fields and
 * routes clicks on fourteen views to its onViewClicked; unbind reverses this. Each clickable view
 * is also kept in a field here so unbind can remove its listener after the activity's fields are
 * cleared. The constructor needs the activity's layout already in place, since a missing view
 * throws, and unbind may run only once.
 */
package com.syvavel.student.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.student.R;

/**
 * Connects BeTeacherActivity's fields and click handling to the views in its layout.
 */
public class BeTeacherActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; a second unbind sees null and throws.
     */
    private BeTeacherActivity target;

    /**
     * The clickable views are held here, apart from the activity's fields, so their listeners can
     * still be removed after those fields are nulled.
     */
    private View usernameView;

    private View sexView;

    private View birthdayView;

    private View nationalityView;

    private View addressView;

    private View imgOneView;

    private View imgTwoView;

    private View imgThreeView;

    private View imgFourView;

    private View imgFiveView;

    private View confirmView;

    private View addEducationView;

    private View addExperienceView;

    private View backView;

    /**
     * Uses the window's decor view as root, so every id is searched across the whole window.
     */
    public BeTeacherActivity_ViewBinding(BeTeacherActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BeTeacherActivity_ViewBinding(final BeTeacherActivity target, View source) {
        this.target = target;

        // view is reused for each clickable id: found once, cast into the activity's field, kept
        // here, then given the click listener.
        View view;
        // Throws with the quoted description when the id is missing or the view has another type,
        // so the message names the field.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // The description names both the field and the method, so a missing view points at both
        // uses.
        view = Utils.findRequiredView(source, R.id.username, "field 'username' and method 'onViewClicked'");
        target.username = Utils.castView(view, R.id.username, "field 'username'", TextView.class);
        usernameView = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so a double
        // tap calls onViewClicked once; every clickable view shares that one handler, which tells
        // them apart by the View it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sex, "field 'sex' and method 'onViewClicked'");
        target.sex = Utils.castView(view, R.id.sex, "field 'sex'", TextView.class);
        sexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.birthday, "field 'birthday' and method 'onViewClicked'");
        target.birthday = Utils.castView(view, R.id.birthday, "field 'birthday'", TextView.class);
        birthdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.nationality, "field 'nationality' and method 'onViewClicked'");
        target.nationality = Utils.castView(view, R.id.nationality, "field 'nationality'", TextView.class);
        nationalityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The nationality entry and the certificate content fields are looked up but get no click
        // listener.
        target.nationalityContent = Utils.findRequiredViewAsType(source, R.id.nationality_content, "field 'nationalityContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.address, "field 'address' and method 'onViewClicked'");
        target.address = Utils.castView(view, R.id.address, "field 'address'", TextView.class);
        addressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The five image views each take a click; the tesol, tefl, teacher and professor
        // certificate text fields sit between them in lookup order.
        view = Utils.findRequiredView(source, R.id.img_one, "field 'imgOne' and method 'onViewClicked'");
        target.imgOne = Utils.castView(view, R.id.img_one, "field 'imgOne'", ImageView.class);
        imgOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_two, "field 'imgTwo' and method 'onViewClicked'");
        target.imgTwo = Utils.castView(view, R.id.img_two, "field 'imgTwo'", ImageView.class);
        imgTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tesolContent = Utils.findRequiredViewAsType(source, R.id.tesol_content, "field 'tesolContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_three, "field 'imgThree' and method 'onViewClicked'");
        target.imgThree = Utils.castView(view, R.id.img_three, "field 'imgThree'", ImageView.class);
        imgThreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.teflContent = Utils.findRequiredViewAsType(source, R.id.tefl_content, "field 'teflContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_four, "field 'imgFour' and method 'onViewClicked'");
        target.imgFour = Utils.castView(view, R.id.img_four, "field 'imgFour'", ImageView.class);
        imgFourView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.teacherCertificateContent = Utils.findRequiredViewAsType(source, R.id.teacher_certificate_content, "field 'teacherCertificateContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_five, "field 'imgFive' and method 'onViewClicked'");
        target.imgFive = Utils.castView(view, R.id.img_five, "field 'imgFive'", ImageView.class);
        imgFiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.professorCertificateContent = Utils.findRequiredViewAsType(source, R.id.professor_certificate_content, "field 'professorCertificateContent'", EditText.class);
        // confirm is cast to Button, the other clickable views to TextView or ImageView; castView
        // throws if the layout's view has another type.
        view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
        target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", Button.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Education and experience each have a header text, a RecyclerView and an add button; only
        // the add buttons are clickable.
        target.education = Utils.findRequiredViewAsType(source, R.id.education, "field 'education'", TextView.class);
        target.education_recycler = Utils.findRequiredViewAsType(source, R.id.education_recycler, "field 'education_recycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.add_education, "field 'add_education' and method 'onViewClicked'");
        target.add_education = Utils.castView(view, R.id.add_education, "field 'add_education'", TextView.class);
        addEducationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.experience = Utils.findRequiredViewAsType(source, R.id.experience, "field 'experience'", TextView.class);
        target.experience_recycler = Utils.findRequiredViewAsType(source, R.id.experience_recycler, "field 'experience_recycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.add_experience, "field 'add_experience' and method 'onViewClicked'");
        target.add_experience = Utils.castView(view, R.id.add_experience, "field 'add_experience'", TextView.class);
        addExperienceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // back is bound for its click only, with no field on the activity, so unbind clears just
        // its listener.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Fails with IllegalStateException on a second call; target is nulled before clearing starts.
     */
    @Override
    public void unbind() {
        BeTeacherActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls all 23 view fields set in the constructor, so the activity no longer holds its
        // views after unbind.
        target.title = null;
        target.username = null;
        target.sex = null;
        target.birthday = null;
        target.nationality = null;
        target.nationalityContent = null;
        target.address = null;
        target.imgOne = null;
        target.imgTwo = null;
        target.tesolContent = null;
        target.imgThree = null;
        target.teflContent = null;
        target.imgFour = null;
        target.teacherCertificateContent = null;
        target.imgFive = null;
        target.professorCertificateContent = null;
        target.confirm = null;
        target.education = null;
        target.education_recycler = null;
        target.add_education = null;
        target.experience = null;
        target.experience_recycler = null;
        target.add_experience = null;

        // Listeners are removed through this class's own references, since the activity's fields
        // are already null; removing them also drops each listener's hold on target.
        usernameView.setOnClickListener(null);
        usernameView = null;
        sexView.setOnClickListener(null);
        sexView = null;
        birthdayView.setOnClickListener(null);
        birthdayView = null;
        nationalityView.setOnClickListener(null);
        nationalityView = null;
        addressView.setOnClickListener(null);
        addressView = null;
        imgOneView.setOnClickListener(null);
        imgOneView = null;
        imgTwoView.setOnClickListener(null);
        imgTwoView = null;
        imgThreeView.setOnClickListener(null);
        imgThreeView = null;
        imgFourView.setOnClickListener(null);
        imgFourView = null;
        imgFiveView.setOnClickListener(null);
        imgFiveView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        addEducationView.setOnClickListener(null);
        addEducationView = null;
        addExperienceView.setOnClickListener(null);
        addExperienceView = null;
        // back is cleared last in the same way, though it had no activity field to null.
        backView.setOnClickListener(null);
        backView = null;
    }
}
