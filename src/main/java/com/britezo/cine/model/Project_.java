/*
 * Describes how Project objects are stored in ObjectBox: the database and entity names, entity id
 * 1, the five persisted properties, the id property, the to-many link to Scene, and the factories
 * that create cursors and read ids. Static fields hold this metadata, and the EntityInfo methods
 * return those same objects, so the store and query builders share one set of Property instances.
 * The Property constants are what queries reference, and scenes ties Project.scenes to
 * Scene.projectId.
 */
package com.britezo.cine.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.List;

/**
 * Properties for entity "Project". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Project_ implements EntityInfo<Project> {

  public static final String __DB_NAME = "Project";

  public static final int __ENTITY_ID = 1;

  public static final String __ENTITY_NAME = "Project";

  // Must be initialized before the properties below, which reference it
  public static final Project_ __INSTANCE = new Project_();

  /**
   * Arguments are the owning info, the property's position in __ALL_PROPERTIES (0 here), its model
   * property id (1), the Java type, the field name, the id flag and the database name. The later
   * properties follow the same pattern, with positions 1 to 4 and ids 2 to 5.
   */
  public static final Property<Project> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final Property<Project> createDate = new Property<>(__INSTANCE, 1, 2, long.class, "createDate");

  public static final Property<Project> modifyDate = new Property<>(__INSTANCE, 2, 3, long.class, "modifyDate");

  public static final Property<Project> name = new Property<>(__INSTANCE, 3, 4, String.class, "name");

  public static final Property<Project> isDemo = new Property<>(__INSTANCE, 4, 5, boolean.class, "isDemo");

  @SuppressWarnings("unchecked")
  public static final Property<Project>[] __ALL_PROPERTIES = new Property[]{
      id,
      createDate,
      modifyDate,
      name,
      isDemo
  };

  public static final Property<Project> __ID_PROPERTY = id;

  /**
   * Backlink: a Project's scenes list is filled from Scene rows whose projectId points at it. The
   * second getter lets the store reach each Scene's ToOne project from the other side.
   */
  @SuppressWarnings("unchecked")
  public static final RelationInfo<Project, Scene> scenes = new RelationInfo<>(__INSTANCE,
      Scene_.__INSTANCE,
      new ToManyGetter<Project, Scene>() {
        @Override
        public List<Scene> getToMany(Project entity) {
          return entity.scenes;
        }
      },
        Scene_.projectId,
        new ToOneGetter<Scene, Project>() {
          @Override
          public ToOne<Project> getToOne(Scene entity) {
            return entity.project;
          }
        });

  public static final CursorFactory<Project> __CURSOR_FACTORY = new ProjectCursor.Factory();

  static final ProjectIdGetter __ID_GETTER = new ProjectIdGetter();

  @Override
  public String getEntityName() {
    return "Project";
  }

  @Override
  public Class<Project> getEntityClass() {
    return __ENTITY_CLASS;
  }

  public static final Class<Project> __ENTITY_CLASS = Project.class;

  @Override
  public String getDbName() {
    return "Project";
  }

  @Override
  public Property<Project>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<Project> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<Project> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<Project> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public int getEntityId() {
    // Must stay equal to __ENTITY_ID, because both report the same entity.
    return 1;
  }

  /**
   * Reads the id through the entity's getter, so the store can tell a stored object from a new one
   * whose id is still 0.
   */
  static final class ProjectIdGetter implements IdGetter<Project> {
    @Override
    public long getId(Project object) {
      return object.getId();
    }
  }

}
