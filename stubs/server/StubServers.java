/*
 * Starts the stand-in servers on this machine at the ports the app's default settings name:
 * the content server on 8090 and the account server on 8091. Ports can be given as arguments:
 * content port first, then account port.
 */
package server;

public final class StubServers {
    public static void main(String[] args) throws Exception {
        int contentPort = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        int accountPort = args.length > 1 ? Integer.parseInt(args[1]) : 8091;
        ContentServer content = new ContentServer(contentPort).start();
        System.out.println("content server on 127.0.0.1:" + content.port());
        AccountServer account = new AccountServer(accountPort).start();
        System.out.println("account server on 127.0.0.1:" + account.port());
    }
}
