package app.home;

/** What the home presenter updates. */
public interface HomeView {

    void updateCheckInfo(long size);

    void updateCheckJunkInfo(long size);

    void updateStatusInfo();
}
