package game.sdk.fragment;

/**
 * 账号登录页. Only the class: its screen's code is not part of this project.
 */
public class LoginFragment extends BaseFragment {
}
