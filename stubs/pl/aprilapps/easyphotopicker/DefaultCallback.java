// Stand-in for EasyImage's DefaultCallback: the base the app's result callbacks extend.
package pl.aprilapps.easyphotopicker;

public abstract class DefaultCallback implements EasyImage.Callbacks {
}
