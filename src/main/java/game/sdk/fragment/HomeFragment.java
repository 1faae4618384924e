package game.sdk.fragment;

/**
 * 首页. Only the class: its screen's code is not part of this project.
 */
public class HomeFragment extends BaseFragment {
}
