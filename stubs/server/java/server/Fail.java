/* Stand-in server (see ShopServer): a refusal, answered as {"success":false,"message":...}. */
package server;

public class Fail extends RuntimeException {
    public Fail(String message) {
        super(message);
    }
}
