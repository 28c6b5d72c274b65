package app.recipes.filter;

import java.util.List;

import se.ixvalor.data.recipes.RecipeSearchFacet;

/**
 * What the recipe filter screen is opened with: the search query (may be null) and the facets
 * active when it opens.
 */
public final class RecipeFilterModule {
  private final String query;

  private final List<RecipeSearchFacet> facets;

  public RecipeFilterModule(String query, List<RecipeSearchFacet> facets) {
    this.query = query;
    this.facets = facets;
  }

  public String getQuery() {
    return query;
  }

  public List<RecipeSearchFacet> getFacets() {
    return facets;
  }
}
