package common.listeners;

public interface OnGroupClickListener {
    void onGroupClick(int flatPos);
}
