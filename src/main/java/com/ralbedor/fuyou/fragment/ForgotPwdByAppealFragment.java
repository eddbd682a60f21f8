package com.ralbedor.fuyou.fragment;

import com.ralbedor.fuyou.base.FragmentBase;

/**
 * 申诉找回密码页
 */
public class ForgotPwdByAppealFragment extends FragmentBase {
}
