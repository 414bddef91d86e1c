// Second name of db.a_2, the stand-in for Dagger's Factory marker, under which a written-out key
// provider implements it.
package factory;

public interface FeatureFactory extends db.a_2 {
}
