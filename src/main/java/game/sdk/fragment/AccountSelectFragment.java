package game.sdk.fragment;

/**
 * 账号列表页. Only the class: its screen's code is not part of this project.
 */
public class AccountSelectFragment extends BaseFragment {
}
