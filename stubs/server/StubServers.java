/*
 * Starts the stand-in servers on this machine at the ports the app's default settings name:
 * the account server on 8091. Ports can be given as arguments: account port first.
 */
package server;

public final class StubServers {
    public static void main(String[] args) throws Exception {
        int accountPort = args.length > 0 ? Integer.parseInt(args[0]) : 8091;
        AccountServer account = new AccountServer(accountPort).start();
        System.out.println("account server on 127.0.0.1:" + account.port());
    }
}
