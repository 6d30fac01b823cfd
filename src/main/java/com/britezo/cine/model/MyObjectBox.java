/*
 * Describes the database schema of seventeen persisted entities to ObjectBox and returns a store
 * builder that knows each of them. builder() first serializes the model through getModel().
 * getModel() runs one private buildEntity method per entity on a shared ModelBuilder, and
 * builder() then registers the matching generated entity-info instance for each entity. Every
 * entity, property, index and relation carries a numeric id paired with a long uid. Those pairs,
 * with the last-used counters set before the entity calls, tie stored data to this schema, so
 * existing pairs must stay unchanged and new ones need fresh values above the counters.
 */
package com.britezo.cine.model;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

    /**
     * Returns a builder rather than an opened store, so callers can set further options before
     * building. Each entity() call here has a matching buildEntity call in getModel, seventeen on
     * each side, so adding an entity means extending both lists.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(CameraMappingSamplePoint_.__INSTANCE);
        builder.entity(ColorChip_.__INSTANCE);
        builder.entity(ColorResources_.__INSTANCE);
        builder.entity(CommunityLampLibFixture_.__INSTANCE);
        builder.entity(DmxRecordInfo_.__INSTANCE);
        builder.entity(FixtureBrandRecord_.__INSTANCE);
        builder.entity(LibraryDMXChannelMode_.__INSTANCE);
        builder.entity(LocalLibraryBrand_.__INSTANCE);
        builder.entity(LocalLibraryFixture_.__INSTANCE);
        builder.entity(Project_.__INSTANCE);
        builder.entity(Scene_.__INSTANCE);
        builder.entity(SceneFixture_.__INSTANCE);
        builder.entity(SceneFixtureGroup_.__INSTANCE);
        builder.entity(SceneLibraryDMXChannelMode_.__INSTANCE);
        builder.entity(ScenePreset_.__INSTANCE);
        builder.entity(SystemLibraryBrand_.__INSTANCE);
        builder.entity(SystemLibraryFixture_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // These three counters record the highest id, with its uid, handed out for entities,
        // indexes and relations. Entity id 17 and its uid equal DmxRecordInfo's entity id. Index
        // id 13 equals the index on DmxRecordInfo.sceneId, the largest of the index ids used below
        // (1, 2, 3 and 7 to 13). lastRelationId is 5, while the single relation declared, on
        // SceneFixture, uses 4.
        modelBuilder.lastEntityId(17, 4587667689903608138L);
        modelBuilder.lastIndexId(13, 290388936379545588L);
        modelBuilder.lastRelationId(5, 3883501893527428060L);
        // Entity ids 1 to 17 each appear exactly once across these calls, although the calls run
        // alphabetically rather than by id; Project is 1, Scene 2 and DmxRecordInfo 17. build() at
        // the end yields the byte array that the BoxStoreBuilder constructor takes.
        buildEntityCameraMappingSamplePoint(modelBuilder);
        buildEntityColorChip(modelBuilder);
        buildEntityColorResources(modelBuilder);
        buildEntityCommunityLampLibFixture(modelBuilder);
        buildEntityDmxRecordInfo(modelBuilder);
        buildEntityFixtureBrandRecord(modelBuilder);
        buildEntityLibraryDMXChannelMode(modelBuilder);
        buildEntityLocalLibraryBrand(modelBuilder);
        buildEntityLocalLibraryFixture(modelBuilder);
        buildEntityProject(modelBuilder);
        buildEntityScene(modelBuilder);
        buildEntitySceneFixture(modelBuilder);
        buildEntitySceneFixtureGroup(modelBuilder);
        buildEntitySceneLibraryDMXChannelMode(modelBuilder);
        buildEntityScenePreset(modelBuilder);
        buildEntitySystemLibraryBrand(modelBuilder);
        buildEntitySystemLibraryFixture(modelBuilder);
        return modelBuilder.build();
    }

    /**
     * Every buildEntity method follows one pattern. It opens an entity by name, gives its id and
     * uid, and sets lastPropertyId to the highest property id inside it. It then declares
     * properties as name, type code, id and uid, and closes with entityDone(). Here lastPropertyId
     * 16 and its uid match sceneOfSamplePointId.
     */
    private static void buildEntityCameraMappingSamplePoint(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("CameraMappingSamplePoint");
        entityBuilder.id(12, 1128381206165662630L).lastPropertyId(16, 6710397605927803760L);
        entityBuilder.flags(1);
        // In every entity of this model the first property takes property id 1, type code 6 and
        // flags(1).
        entityBuilder.property("id", 6).id(1, 1523249348326340762L).flags(1);
        // Property ids need not follow declaration order: no has id 8 while fixtureId has 3 and x
        // has 5, and ids 2 and 4 are unused here. The id and uid identify a property, not its
        // position in the list.
        entityBuilder.property("no", 5).id(8, 2723080672314847656L);
        entityBuilder.property("fixtureId", 6).id(3, 7278179433636653694L);
        entityBuilder.property("scaleLevel", 7).id(15, 577213795551846522L);
        entityBuilder.property("x", 7).id(5, 5814834708775159736L);
        entityBuilder.property("y", 7).id(6, 191677885263421719L);
        entityBuilder.property("zAxisLevel", 5).id(7, 3580734371123047661L);
        entityBuilder.property("brightness", 7).id(9, 9094449983751134658L);
        entityBuilder.property("fineTuningHUE", 5).id(10, 8962102265168102434L);
        entityBuilder.property("fineTuningSAT", 5).id(11, 2546099475348977973L);
        entityBuilder.property("fineTuningCCT", 5).id(12, 6127775468123569944L);
        entityBuilder.property("fineTuningGM", 7).id(13, 8642274775144236185L);
        entityBuilder.property("isSampling", 1).id(14, 5681816283667649025L);
        // The four-argument form names a target entity, Scene, and a relation name,
        // sceneOfSamplePoint, for the stored id property. Every such target-linked property in
        // this model has flags(1544) and its own index id, here 11.
        entityBuilder.property("sceneOfSamplePointId", "Scene", "sceneOfSamplePoint", 11).id(16, 6710397605927803760L).flags(1544).indexId(11, 8877939252275403918L);
        entityBuilder.entityDone();
    }

    private static void buildEntityColorChip(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ColorChip");
        entityBuilder.id(14, 1921863977280693285L).lastPropertyId(13, 2460840855488766342L);
        entityBuilder.flags(1);
        // The first property of this entity is stored as idd, unlike the id used by every other
        // entity here, so queries by property name must use this spelling.
        entityBuilder.property("idd", 6).id(1, 7665113520513403949L).flags(1);
        entityBuilder.property("colorNum", 9).id(2, 1347825554948882020L);
        entityBuilder.property("color", 9).id(3, 551118256311690013L);
        entityBuilder.property("colorChipId", 6).id(4, 3886903724188419925L);
        entityBuilder.property("colorName", 9).id(5, 8228238720377847216L);
        entityBuilder.property("isNewColorChip", 1).id(6, 8424586280317435360L);
        entityBuilder.property("colorChipVersion", 5).id(7, 4146697555152044273L);
        entityBuilder.property("brandSeries", 9).id(8, 6456433046169815726L);
        entityBuilder.property("referenceType", 9).id(9, 6284157931329186555L);
        entityBuilder.property("r", 5).id(10, 493486194585560623L);
        entityBuilder.property("g", 5).id(11, 2750781620376284166L);
        entityBuilder.property("b", 5).id(12, 1831423137247924503L);
        entityBuilder.property("sortNum", 5).id(13, 2460840855488766342L);
        entityBuilder.entityDone();
    }

    private static void buildEntityColorResources(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ColorResources");
        // ColorResources and Project are the only two entities built without an
        // entityBuilder.flags(1) call. lastPropertyId is 14 although only eleven properties are
        // declared, because ids 11 to 13 are unused; the counter tracks the highest id, not the
        // count.
        entityBuilder.id(10, 7476938509058975631L).lastPropertyId(14, 4166822538818773522L);
        entityBuilder.property("id", 6).id(1, 7807279043424300358L).flags(1);
        entityBuilder.property("accountId", 9).id(2, 7943489754748633260L);
        entityBuilder.property("createdTimestamp", 6).id(3, 1924054435444900067L);
        entityBuilder.property("updatedTimestamp", 6).id(4, 6321824853186355898L);
        // resourceId carries flags(2) although it shares type code 6 with the timestamps, which
        // have no flags, so this flag is set per property and is not derived from the type code.
        entityBuilder.property("resourceId", 6).id(5, 7313484093524830632L).flags(2);
        entityBuilder.property("value", 9).id(6, 5306900031998194130L);
        entityBuilder.property("name", 9).id(7, 6575367955032889455L);
        entityBuilder.property("resourceType", 9).id(8, 8890257463899241740L);
        entityBuilder.property("isDeleted", 1).id(9, 4856578158756849975L);
        entityBuilder.property("hasModifyName", 1).id(10, 8715008707808202624L);
        entityBuilder.property("type", 5).id(14, 4166822538818773522L);
        entityBuilder.entityDone();
    }

    private static void buildEntityCommunityLampLibFixture(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("CommunityLampLibFixture");
        // Twenty-four properties are declared with ids up to 25; id 23 goes to channelModes, which
        // is declared last, after ids 24 and 25.
        entityBuilder.id(15, 2215005351841816823L).lastPropertyId(25, 3027880571090863364L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 4724440925378069763L).flags(1);
        entityBuilder.property("communityId", 9).id(2, 9173993757386805061L);
        entityBuilder.property("createDate", 6).id(3, 2113464924536010034L);
        entityBuilder.property("modifyDate", 6).id(4, 5492905910836198462L);
        entityBuilder.property("companyId", 6).id(5, 1369619034439281344L);
        entityBuilder.property("companyName", 9).id(6, 6595280501619527650L);
        entityBuilder.property("mode", 9).id(7, 1972701900629115736L);
        entityBuilder.property("modeCount", 5).id(8, 2384159495343463818L);
        entityBuilder.property("fixtureName", 9).id(9, 2069092772590375204L);
        entityBuilder.property("imgUrl", 9).id(10, 8213982213962282009L);
        entityBuilder.property("libraryId", 9).id(11, 7936674922839562806L);
        entityBuilder.property("fixtureType", 5).id(12, 2259638139923077629L);
        entityBuilder.property("updateTimestamp", 6).id(13, 4953932749309257293L);
        entityBuilder.property("source", 5).id(14, 309641210721486783L);
        entityBuilder.property("publishCode", 5).id(15, 754743280340732020L);
        entityBuilder.property("downloadCount", 5).id(16, 3050135327703448058L);
        entityBuilder.property("operation", 9).id(17, 2430235237735899404L);
        entityBuilder.property("failedMessage", 9).id(18, 6076620668929844028L);
        entityBuilder.property("publishTime", 9).id(19, 1725667346246596789L);
        entityBuilder.property("publisher", 9).id(20, 7128815305647910305L);
        entityBuilder.property("isDownloaded", 1).id(21, 1628764246875344412L);
        entityBuilder.property("fixtureProfileId", 9).id(22, 1300587409115606748L);
        entityBuilder.property("active", 1).id(24, 9095519928004949888L);
        entityBuilder.property("updatedTime", 9).id(25, 3027880571090863364L);
        // channelModes appears with flags(2) in three entities, each time under a different id: 23
        // here, 9 in LocalLibraryFixture and 8 in SystemLibraryFixture.
        entityBuilder.property("channelModes", 9).id(23, 1255191849754449047L).flags(2);
        entityBuilder.entityDone();
    }

    private static void buildEntityDmxRecordInfo(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DmxRecordInfo");
        // DmxRecordInfo holds the highest entity id, 17, the value recorded by lastEntityId, so
        // the next entity added to the model would take 18 and raise that counter.
        entityBuilder.id(17, 4587667689903608138L).lastPropertyId(8, 4631430276325128490L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 1504599741815615352L).flags(1);
        entityBuilder.property("name", 9).id(2, 6658398626271195249L);
        entityBuilder.property("time", 6).id(3, 1865502261199036727L);
        entityBuilder.property("fileName", 9).id(4, 5841823008116437928L);
        // lines has id 8 but is declared before createDate (5) and modifyDate (6), and
        // lastPropertyId points at it because 8 is the highest id here.
        entityBuilder.property("lines", 9).id(8, 4631430276325128490L).flags(2);
        entityBuilder.property("createDate", 6).id(5, 2169607884529082773L);
        entityBuilder.property("modifyDate", 6).id(6, 689040961237728902L);
        // Index id 13 on this Scene link is the value lastIndexId records in getModel.
        entityBuilder.property("sceneId", "Scene", "scene", 11).id(7, 576343363039524028L).flags(1544).indexId(13, 290388936379545588L);
        entityBuilder.entityDone();
    }

    private static void buildEntityFixtureBrandRecord(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("FixtureBrandRecord");
        // The eight properties here use ids 1 to 8 in declaration order, so lastPropertyId 8
        // belongs to created.
        entityBuilder.id(16, 658577978407668388L).lastPropertyId(8, 3217473585507961980L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 7989427778443930092L).flags(1);
        entityBuilder.property("companyId", 6).id(2, 808401909964421233L);
        entityBuilder.property("orderNum", 5).id(3, 2334381243326691686L);
        entityBuilder.property("status", 9).id(4, 8365989687518555563L);
        entityBuilder.property("companyName", 9).id(5, 2833996605141615811L);
        entityBuilder.property("source", 5).id(6, 6115118137024622104L);
        entityBuilder.property("createdBy", 9).id(7, 4069963719417287175L);
        entityBuilder.property("created", 9).id(8, 3217473585507961980L);
        entityBuilder.entityDone();
    }

    private static void buildEntityLibraryDMXChannelMode(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("LibraryDMXChannelMode");
        // lastPropertyId is 7 with only three properties declared; ids 2 and 4 to 6 are unused.
        entityBuilder.id(9, 8537170067835542602L).lastPropertyId(7, 3331072958418610117L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 3976968276258560079L).flags(1);
        // modeId has index id 7 and flags(32 | 2048), the same combination that
        // SystemLibraryFixture.libraryId uses; both have type code 9.
        entityBuilder.property("modeId", 9).id(7, 3331072958418610117L).flags(32 | 2048).indexId(7, 5637852784661983426L);
        entityBuilder.property("channelMode", 9).id(3, 6906734729645460041L).flags(2);
        entityBuilder.entityDone();
    }

    private static void buildEntityLocalLibraryBrand(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("LocalLibraryBrand");
        // This is the smallest entity in the model, three properties with ids 1 to 3 in order.
        entityBuilder.id(7, 3144312063088004640L).lastPropertyId(3, 4350820106355890411L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 33582988815907277L).flags(1);
        entityBuilder.property("brand", 9).id(2, 4813271768109238745L);
        entityBuilder.property("totalCites", 5).id(3, 4350820106355890411L);
        entityBuilder.entityDone();
    }

    private static void buildEntityLocalLibraryFixture(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("LocalLibraryFixture");
        entityBuilder.id(5, 1551770223738628235L).lastPropertyId(11, 1753582967462582882L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 1257593027767906795L).flags(1);
        entityBuilder.property("createDate", 6).id(2, 3099029623392759854L);
        entityBuilder.property("modifyDate", 6).id(3, 1561425987198946488L);
        entityBuilder.property("model", 9).id(4, 4629685466343788549L);
        entityBuilder.property("brand", 9).id(5, 3227284502035718081L);
        entityBuilder.property("imgUrl", 9).id(6, 3316481462616759195L);
        entityBuilder.property("libraryId", 9).id(7, 9099809946353893088L);
        entityBuilder.property("fixtureType", 5).id(8, 6008503387449761360L);
        entityBuilder.property("updateTimestamp", 6).id(10, 5153983493091442660L);
        entityBuilder.property("source", 5).id(11, 1753582967462582882L);
        // channelModes has id 9 but is declared after updateTimestamp (10) and source (11), which
        // holds lastPropertyId.
        entityBuilder.property("channelModes", 9).id(9, 5325461581325056538L).flags(2);
        entityBuilder.entityDone();
    }

    private static void buildEntityProject(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Project");
        // Scene.projectId targets this entity by name, and ProjectCursor writes this entity's
        // scenes list after each put.
        entityBuilder.id(1, 4712864879064866954L).lastPropertyId(5, 8569016838120784680L);
        entityBuilder.property("id", 6).id(1, 5473045472596896192L).flags(1);
        entityBuilder.property("createDate", 6).id(2, 1602523624642806284L);
        entityBuilder.property("modifyDate", 6).id(3, 7985872193639317413L);
        entityBuilder.property("name", 9).id(4, 3815502450980667226L);
        entityBuilder.property("isDemo", 1).id(5, 8569016838120784680L);
        entityBuilder.entityDone();
    }

    private static void buildEntityScene(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Scene");
        entityBuilder.id(2, 1620159824519283497L).lastPropertyId(15, 5258511162188460801L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 1670886584511005684L).flags(1);
        entityBuilder.property("createDate", 6).id(2, 944718817278796819L);
        entityBuilder.property("modifyDate", 6).id(3, 1528337772424953016L);
        entityBuilder.property("name", 9).id(4, 4999046979262383239L);
        entityBuilder.property("isDemo", 1).id(5, 1088508423722598255L);
        entityBuilder.property("fixtureNum", 5).id(6, 1894581104547535416L);
        // connectWay carries flags(2) with type code 5, as do presetPanelState here and
        // ScenePreset.presetFxType; other properties with type code 5 in this model have no flags.
        entityBuilder.property("connectWay", 5).id(7, 7849362937575346733L).flags(2);
        entityBuilder.property("maxFixtureNo", 5).id(10, 5428755715556162089L);
        entityBuilder.property("jsonUUID", 9).id(12, 4427721999790479284L);
        entityBuilder.property("presetPanelState", 5).id(15, 5258511162188460801L).flags(2);
        entityBuilder.property("artNetNodes", 9).id(8, 695777221375944252L).flags(2);
        entityBuilder.property("sACNNodes", 9).id(13, 6806543002701723507L).flags(2);
        entityBuilder.property("connectConfig", 9).id(14, 7900852068134876732L).flags(2);
        // Scene is the only entity linked to Project, and this link uses index id 1. In turn, five
        // entities link to Scene: CameraMappingSamplePoint, DmxRecordInfo, SceneFixture,
        // SceneFixtureGroup and ScenePreset.
        entityBuilder.property("projectId", "Project", "project", 11).id(9, 5551811389892931039L).flags(1544).indexId(1, 4108617108772766765L);
        entityBuilder.entityDone();
    }

    private static void buildEntitySceneFixture(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("SceneFixture");
        // lastPropertyId is 26 with twenty properties declared; ids 2, 3, 18, 20, 21 and 24 are
        // unused here.
        entityBuilder.id(3, 3502121539817899420L).lastPropertyId(26, 8002535051713138184L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 2584651666646219561L).flags(1);
        entityBuilder.property("name", 9).id(4, 5025130846521886548L);
        entityBuilder.property("bgColor", 9).id(5, 2835775158786151633L);
        entityBuilder.property("no", 5).id(6, 7290980854930960506L);
        entityBuilder.property("model", 9).id(7, 741603204853664453L);
        entityBuilder.property("fixtureType", 5).id(8, 4416170090232254508L);
        entityBuilder.property("brand", 9).id(9, 1684011689979392137L);
        entityBuilder.property("imgUrl", 9).id(10, 4828823056885949392L);
        entityBuilder.property("line", 5).id(11, 8039716000757481413L);
        entityBuilder.property("startChannel", 5).id(12, 5803354793483307898L);
        entityBuilder.property("libraryId", 9).id(13, 5639626020701083563L);
        entityBuilder.property("libraryType", 5).id(14, 4421384561005327571L);
        entityBuilder.property("layoutPos", 5).id(15, 7831486420476795748L);
        entityBuilder.property("lightColor", 5).id(16, 6933481896619035788L);
        entityBuilder.property("isSelected", 1).id(17, 799727910834336419L);
        entityBuilder.property("modeName", 9).id(22, 2788333338963438122L);
        entityBuilder.property("modeDmxChannelCount", 5).id(23, 7975305175046121885L);
        // libraryDMXChannelModeId is a plain type-6 value with no target entity and no indexId.
        // SceneLibraryDMXChannelMode, by contrast, links to LibraryDMXChannelMode through the
        // four-argument form.
        entityBuilder.property("libraryDMXChannelModeId", 6).id(26, 8002535051713138184L);
        entityBuilder.property("dmxChannelValues", 9).id(25, 585000915702370806L).flags(2);
        entityBuilder.property("sceneOfFixtureId", "Scene", "sceneOfFixture", 11).id(19, 4282769431371188167L).flags(1544).indexId(2, 4405056523062550496L);
        // The arguments are the relation name, relation id 4 with its uid, then target entity id 4
        // with its uid. Those match SceneFixtureGroup's entity id and uid, so groupOfFixture joins
        // fixtures to groups through a relation entry rather than a stored property.
        entityBuilder.relation("groupOfFixture", 4, 4669811094888126968L, 4, 660243371303762792L);
        entityBuilder.entityDone();
    }

    private static void buildEntitySceneFixtureGroup(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("SceneFixtureGroup");
        // Several property names repeat SceneFixture's, but property ids are per entity, so id 4
        // here (name) and id 4 in SceneFixture are unrelated.
        entityBuilder.id(4, 660243371303762792L).lastPropertyId(15, 6472863181884907527L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 2938516397798475609L).flags(1);
        entityBuilder.property("name", 9).id(4, 1270917090532659904L);
        entityBuilder.property("bgColor", 9).id(5, 829436441355601688L);
        entityBuilder.property("isSelected", 1).id(6, 5914846640807454664L);
        entityBuilder.property("libraryId", 9).id(9, 1663991003046571769L);
        entityBuilder.property("modeName", 9).id(11, 6010744869334993897L);
        entityBuilder.property("libraryDMXChannelModeId", 6).id(15, 6472863181884907527L);
        entityBuilder.property("dmxChannelValues", 9).id(14, 1984628625948610126L).flags(2);
        entityBuilder.property("sceneOfGroupId", "Scene", "sceneOfGroup", 11).id(8, 891613042205701546L).flags(1544).indexId(3, 3775994671231155963L);
        entityBuilder.entityDone();
    }

    private static void buildEntitySceneLibraryDMXChannelMode(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("SceneLibraryDMXChannelMode");
        entityBuilder.id(11, 1632433095132026752L).lastPropertyId(4, 3500238423430466317L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 4196537082607982944L).flags(1);
        // sceneId is a plain type-6 value with no link to Scene and no index, unlike
        // DmxRecordInfo.sceneId, so lookups by it have no index to use.
        entityBuilder.property("sceneId", 6).id(2, 4640947955047200175L);
        entityBuilder.property("usedFixtureNum", 5).id(4, 3500238423430466317L);
        // This is the only target-linked property whose target is not Scene or Project; it refers
        // to LibraryDMXChannelMode and uses index id 8.
        entityBuilder.property("libraryDMXChannelModeId", "LibraryDMXChannelMode", "libraryDMXChannelMode", 11).id(3, 1780724954713630545L).flags(1544).indexId(8, 5500281776255444386L);
        entityBuilder.entityDone();
    }

    private static void buildEntityScenePreset(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ScenePreset");
        entityBuilder.id(13, 6537477337007168315L).lastPropertyId(15, 5939874961608705667L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 4448344341689383530L).flags(1);
        entityBuilder.property("name", 9).id(2, 5606684826033205961L);
        entityBuilder.property("hexColor", 9).id(3, 6995257906754788150L);
        entityBuilder.property("fadeTime", 5).id(4, 6874294970536680464L);
        // onlySaveSelectedFixture (id 8) is declared before isSelected (id 5); fourteen properties
        // are declared, id 12 is unused, and 15 is the highest id.
        entityBuilder.property("onlySaveSelectedFixture", 1).id(8, 270915104050127692L);
        entityBuilder.property("isSelected", 1).id(5, 218428814704365829L);
        entityBuilder.property("progress", 7).id(10, 4371236364591834226L);
        entityBuilder.property("order", 5).id(11, 8085983062161835396L);
        // Five properties from here on carry flags(2): presetFxType with type code 5 and four
        // lists with type code 9.
        entityBuilder.property("presetFxType", 5).id(13, 2247786938145676791L).flags(2);
        entityBuilder.property("presetFixtures", 9).id(6, 2871028324657595725L).flags(2);
        entityBuilder.property("fxProgramList", 9).id(9, 8018195456748989357L).flags(2);
        entityBuilder.property("strobeParamList", 9).id(14, 816768217772372643L).flags(2);
        entityBuilder.property("extFxParamList", 9).id(15, 5939874961608705667L).flags(2);
        entityBuilder.property("sceneOfPresetsId", "Scene", "sceneOfPresets", 11).id(7, 4442362765280806558L).flags(1544).indexId(12, 2838999737546658099L);
        entityBuilder.entityDone();
    }

    private static void buildEntitySystemLibraryBrand(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("SystemLibraryBrand");
        entityBuilder.id(8, 5936131862736795625L).lastPropertyId(5, 4248788215588333940L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 5959658925582306147L).flags(1);
        entityBuilder.property("brand", 9).id(2, 2218873017603697264L);
        entityBuilder.property("active", 1).id(3, 7009018976372381964L);
        // orderNum uses type code 6 here, while FixtureBrandRecord.orderNum uses 5, so the same
        // name is stored with different types in the two entities.
        entityBuilder.property("orderNum", 6).id(4, 1904091786993492257L);
        // companyId has index id 9 with flags(8 | 32), a different combination from the 32 | 2048
        // used on LibraryDMXChannelMode.modeId and SystemLibraryFixture.libraryId.
        entityBuilder.property("companyId", 6).id(5, 4248788215588333940L).flags(8 | 32).indexId(9, 6555104759308460433L);
        entityBuilder.entityDone();
    }

    private static void buildEntitySystemLibraryFixture(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("SystemLibraryFixture");
        entityBuilder.id(6, 8660693789987262075L).lastPropertyId(10, 1509816403548907639L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 3225189231305822305L).flags(1);
        entityBuilder.property("model", 9).id(2, 3749402982745071069L);
        entityBuilder.property("brand", 9).id(3, 8951070902466589L);
        entityBuilder.property("imgUrl", 9).id(4, 1626395324394853801L);
        // Only this entity indexes libraryId (index id 10); the libraryId properties of
        // LocalLibraryFixture, SceneFixture, SceneFixtureGroup and CommunityLampLibFixture have no
        // indexId.
        entityBuilder.property("libraryId", 9).id(5, 975717210533381661L).flags(32 | 2048).indexId(10, 13256808768043340L);
        entityBuilder.property("fixtureType", 5).id(6, 5959372006749335154L);
        entityBuilder.property("updateTimestamp", 6).id(9, 5537252959251777026L);
        entityBuilder.property("source", 5).id(10, 1509816403548907639L);
        // active (id 7) and channelModes (id 8) are declared after source, which holds the highest
        // id, 10.
        entityBuilder.property("active", 1).id(7, 5616129434965014897L);
        entityBuilder.property("channelModes", 9).id(8, 8590552444796181960L).flags(2);
        entityBuilder.entityDone();
    }

}
