package app.launcher;

import model.AppItem;

import java.util.Set;
import java.util.function.Predicate;

public final class UnknownPackageFilter implements Predicate<AppItem>
{
    public final Set<String> knownPackages;

    public UnknownPackageFilter(Set<String> knownPackages)
    {
        this.knownPackages = knownPackages;
    }

    /**
     * Passes items whose package name is absent from the set.
     */
    @Override
    public final boolean test(AppItem input) {
        return !knownPackages.contains(input.packageName);
    }

}
