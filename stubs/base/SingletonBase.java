// Stand-in for base.SingletonBase, a small helper of no known artifact: the common base class of the app's
// eager singletons (app.singletons.*Holder). It carries no members.
package base;

/**
 * Base class of the app's singleton holders.
 */
public abstract class SingletonBase {
}
