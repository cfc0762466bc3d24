// Stand-in for the Google Mobile Ads SDK: the initialisation status.
package a4;

public interface b_2 {
}
