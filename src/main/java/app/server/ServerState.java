package app.server;

/**
 * The account server's last answer: its tip and its error code.
 */
public class ServerState {
    public String errorTip;
    public int errorCode;
}
