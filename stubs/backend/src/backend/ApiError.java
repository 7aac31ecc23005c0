// Stand-in for the app's backend, written for tests and local runs: an error answer {"code":code,"msg":msg}.
package backend;

/** A failed request; the server answers it as {"code":code,"msg":msg}. */
public class ApiError extends Exception {
    public final int code;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
