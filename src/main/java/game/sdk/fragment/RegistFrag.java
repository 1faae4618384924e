package game.sdk.fragment;

/**
 * 注册页. Only the class: its screen's code is not part of this project.
 */
public class RegistFrag extends BaseFragment {
}
