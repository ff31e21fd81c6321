package app.home;

/** Drives the home tab's status. */
public interface HomePresenter {

    void init();

    void bindView(HomeView view);

    void detach();

    void release();

    void updateStatusInfo();

    void refresh();
}
